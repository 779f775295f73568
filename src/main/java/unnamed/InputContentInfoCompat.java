/*
 * Keeps information about a piece of content behind one interface with two implementations. One
 * delegates every call to the platform InputContentInfo. The other just stores the content URI,
 * description and link URI, has no platform object and ignores permission requests. The outer
 * class only holds the chosen implementation.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    /**
     * Every call goes through this provider, whichever implementation was given.
     */
    public final InputContentInfoProvider impl;

    public InputContentInfoCompat(InputContentInfoProvider impl) {
        this.impl = impl;
    }

    public static final class InputContentInfoImpl implements InputContentInfoProvider {
        public final InputContentInfo info;

        /**
         * Builds a new platform object from the content URI, description and link URI, in that
         * order.
         */
        public InputContentInfoImpl(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }

        /**
         * Wraps an existing platform object; anything that is not an InputContentInfo throws
         * ClassCastException.
         */
        public InputContentInfoImpl(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public Object getInfo() {
            // Returns the wrapped platform object itself, so it can be handed back to platform
            // calls.
            return this.info;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public void requestPermission() {
            this.info.requestPermission();
        }
    }

    public static final class InputContentInfoStub implements InputContentInfoProvider {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        /**
         * Stores the three values unchanged, with no checks.
         */
        public InputContentInfoStub(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public Object getInfo() {
            // No platform object backs this implementation, so callers get null.
            return null;
        }

        /**
         * Has no effect here; permission is granted only through the platform implementation.
         */
        @Override // unnamed.InputContentInfoCompat.InputContentInfoProvider
        public void requestPermission() {
        }
    }

    /**
     * Common surface of both implementations; getInfo is the only method that exposes the
     * underlying platform object.
     */
    public interface InputContentInfoProvider {
        ClipDescription getDescription();

        Uri getContentUri();

        Object getInfo();

        Uri getLinkUri();

        void requestPermission();
    }
}
