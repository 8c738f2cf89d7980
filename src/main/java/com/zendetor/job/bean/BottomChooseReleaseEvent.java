/*
 * Marker event with no payload; listeners on the event bus react to the event type alone.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class BottomChooseReleaseEvent implements LiveEvent {
}
