/*
 * Lookup tables that turn the ordinal of a constant from three enums into a small case number,
 * starting at 1, for use in switch code. Each entry is filled in its own try block. A constant
 * that no longer exists at run time raises NoSuchFieldError, which is ignored, so the other
 * entries are still filled.
 */
package com.weldazo.explore.ford;

final class EnumSwitchMaps {

    /**
     * Indexed by ordinal: SYSCTXT_MAIN gives 1, SYSCTXT_VRSESSION 2, SYSCTXT_MENU 3, and any other
     * constant 0.
     */
    static final int[] systemContextMap;
    /**
     * HMI_FULL gives 1, HMI_LIMITED 2, HMI_BACKGROUND 3, HMI_NONE 4, and any other constant 0.
     */
    static final int[] hmiLevelMap;
    /**
     * AUDIBLE gives 1, NOT_AUDIBLE 2, and any other constant 0.
     */
    static final int[] audibilityMap;
    
     static{
        // Sized by values().length, so every ordinal is a valid index and constants that are not
        // listed keep the default 0.
        audibilityMap = new int[com.b.a.e.c.a.b_2.values().length];
        
        try{
            audibilityMap[com.b.a.e.c.a.b_2.AUDIBLE.ordinal()] = 1;
        }catch(NoSuchFieldError error) { }
        
        try{
            audibilityMap[com.b.a.e.c.a.b_2.NOT_AUDIBLE.ordinal()] = 2;
        }catch(NoSuchFieldError error) { }
        
        hmiLevelMap = new int[com.b.a.e.c.a.d_2.values().length];
        try{
            hmiLevelMap[com.b.a.e.c.a.d_2.HMI_FULL.ordinal()] = 1;
        }catch(NoSuchFieldError error) { }
        
        try{
            hmiLevelMap[com.b.a.e.c.a.d_2.HMI_LIMITED.ordinal()] = 2;
        }catch(NoSuchFieldError error) { }
        
        try{
            hmiLevelMap[com.b.a.e.c.a.d_2.HMI_BACKGROUND.ordinal()] = 3;
        }catch(NoSuchFieldError error) { }
        
        try{
            hmiLevelMap[com.b.a.e.c.a.d_2.HMI_NONE.ordinal()] = 4;
        }catch(NoSuchFieldError error) { }
        
        systemContextMap = new int[com.b.a.e.c.a.p.values().length];
        try{
            systemContextMap[com.b.a.e.c.a.p.SYSCTXT_MAIN.ordinal()] = 1;
        }catch(NoSuchFieldError error) {}
        
        try{
            systemContextMap[com.b.a.e.c.a.p.SYSCTXT_VRSESSION.ordinal()] = 2;
        }catch(NoSuchFieldError error) {}
        
        try{
            systemContextMap[com.b.a.e.c.a.p.SYSCTXT_MENU.ordinal()] = 3;
        }catch(NoSuchFieldError error) {}
    }
}
