// Stand-in for the Tealium analytics SDK's dispatch type (com.tealium.dispatcher.Dispatch), which
// no registry serves. A tracked item: its name and its data.
package com.tealium.dispatcher;

import java.util.Map;

public interface Dispatch {
    String getName();

    Map<String, Object> getData();
}
