/*
 * One-method contract for reloading content; MenuRefresher implements it for the left menu.
 */
package com.mellevia.ninesell.api;

public interface Refreshable {
	void refresh();
}
