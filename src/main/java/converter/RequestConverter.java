package converter;

import com.google.gson.Gson;

/**
 * Turns a request object into the JSON string that is sent in the form field "request"; the keys are
 * the requests' @SerializedName names.
 */
public final class RequestConverter {

    private RequestConverter() {
    }

    public static String convert(Object request) {
        return new Gson().toJson(request);
    }
}
