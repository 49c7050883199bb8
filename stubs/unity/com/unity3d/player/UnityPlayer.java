package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player class, which Unity's own classes.jar supplies at build time.
 * It holds only the member that the SDK reads; the game (or a test acting as one) sets it.
 * Compiled against, never shipped: the pom leaves com/unity3d out of the SDK's jar.
 */
public class UnityPlayer {
    /**
     * Stays null here until set, unlike Unity, which assigns its activity.
     */
    public static Activity currentActivity;
}
