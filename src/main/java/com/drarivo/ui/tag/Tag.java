/*
 * Serializable data for one tag: an id, a display label, and flags for the initial selection and
 * for deletability.
 */
package com.drarivo.ui.tag;

import java.io.Serializable;

public class Tag implements Serializable{
	public long tagId;
	public String label;
	public boolean selected = false;
	public boolean deletable = false;
}
