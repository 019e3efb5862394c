// Stand-in for the Tealium analytics SDK's page-view dispatch (com.tealium.dispatcher.TealiumView),
// which no registry serves. Keeps the view name and a copy of its data as given.
package com.tealium.dispatcher;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TealiumView implements Dispatch {
    private final String viewName;
    private final Map<String, Object> data;

    public TealiumView(String viewName, Map<String, ?> data) {
        this.viewName = viewName;
        this.data = data == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    @Override
    public String getName() {
        return viewName;
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }
}
