/*
 * Lets the permission aspect resume the hot-line dial: run unpacks the fragment and join point by
 * index and calls dialHotLineBody.
 */
package com.weldatra.green.app.main.menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialHotLineClosure extends AroundClosure {
	public DialHotLineClosure(Object[] args) { 
		super(args); 
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		MainMenuFragment.dialHotLineBody((MainMenuFragment) (state[0]),(JoinPoint) (state[1]));
		return null;
	}
}
