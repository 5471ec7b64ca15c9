package com.kwai.kanas.interfaces;

/** Told about each page the analytics log reports. */
public interface LogPageListener {
    void onPageChanged(int page, int action, String params);
}
