package com.hw.videoprocessor;

public final class R {

    private R() {

    }

    public static final class string {
        public final static int app_name = 2131951811;

        private string() {

        }
    }
}
