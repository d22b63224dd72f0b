/*
 * Plain event payloads: the id of a synced leak, and whether an image should be shared.
 */
package com.melnorix.leakreporter.utils;

public interface Events {

    class LeakSyncedEvent {
        public long leakId;

        public LeakSyncedEvent(long pLeakId) {
            this.leakId = pLeakId;
        }
    }

    class ImageShareEvent {
        public boolean share;

        public ImageShareEvent(boolean pShare) {
            this.share = pShare;
        }
    }
}
