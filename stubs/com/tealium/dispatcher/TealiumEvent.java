// Stand-in for the Tealium analytics SDK's event dispatch (com.tealium.dispatcher.TealiumEvent),
// which no registry serves. Keeps the event name and a copy of its data as given.
package com.tealium.dispatcher;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TealiumEvent implements Dispatch {
    private final String eventName;
    private final Map<String, Object> data;

    public TealiumEvent(String eventName, Map<String, ?> data) {
        this.eventName = eventName;
        this.data = data == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    @Override
    public String getName() {
        return eventName;
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }
}
