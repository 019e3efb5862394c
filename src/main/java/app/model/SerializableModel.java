/*
 * Empty Serializable base type that subclasses extend for Java serialization.
 */
package app.model;

import java.io.Serializable;

public class SerializableModel implements Serializable {
}
