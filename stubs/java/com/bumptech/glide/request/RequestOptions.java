// Stand-in for the image loader's request options: placeholder and error images.
package com.bumptech.glide.request;

public class RequestOptions {
    public int placeholderId;
    public int errorId;

    /** Sets the placeholder image. */
    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** Sets the error image. */
    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }
}
