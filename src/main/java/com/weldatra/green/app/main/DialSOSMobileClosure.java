/*
 * Lets an around aspect resume the intercepted call: run unpacks the stored activity, string and
 * join point by index and calls the body.
 */
package com.weldatra.green.app.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialSOSMobileClosure extends AroundClosure {
	public DialSOSMobileClosure(Object[] args) { 
		super(args); 
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		MainActivity.dialSOSMobile_aroundBody0((MainActivity) (state[0]),(String) (state[1]),(JoinPoint) (state[2]));
		return null;
	}
}
