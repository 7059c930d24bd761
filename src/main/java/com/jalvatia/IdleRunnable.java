/*
 * A runnable whose constructor ignores its argument and whose run does nothing.
 */
package com.jalvatia;

final class IdleRunnable implements Runnable {
        IdleRunnable(PBCore core) {
        }

        public final void run() {
        }
    }
