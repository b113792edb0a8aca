package com.kongzue.baseframework.util;

import java.util.HashMap;

/**
 * Replacement for BaseFramework's JumpParameter (not served): the values handed to a screen.
 */
public class JumpParameter extends HashMap<String, Object> {
}
