/*
 * Plain enum of three refresh states: normal, dragging and refreshing.
 */
package com.mellevia.ninesell.api;

enum RefreshState {
	NORMAL, DRAGGING, REFRESHING;
}
