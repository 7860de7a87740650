package com.weldazo.explore.api.model;

/**
 * One geocode result (AlternateResponse "childList").
 */
public class AlternateChildAlternate {
    public ElocationAuto list;
}
