/*
 * Empty Serializable base class that lets subclasses such as MaskInfo be passed between screens.
 */
package com.ixdeza.masktimer.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{

	private static final long serialVersionUID = -1L;
}
