// Stand-in for the JSON classes bundled in the "social sharing" sample library
// (com.nostra13.socialsharing.twitter.extpack.winterwell.json), which no registry serves: the unchecked
// error of its JSONObject.
package com.nostra13.socialsharing.twitter.extpack.winterwell.json;

public class JSONException extends RuntimeException {

    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
