/*
 * Empty EventBus marker that MainActivity posts before every tab switch.
 */
package com.brarotro.trans.insfeguht.entity;

public class StopAudioEvent {
}
