/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.nortefen.activity.workactivity;

public interface WorkItem {
}
