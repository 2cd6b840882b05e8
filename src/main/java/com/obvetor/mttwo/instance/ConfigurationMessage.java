/*
 * Empty class with no fields or methods.
 */
package com.obvetor.mttwo.instance;

public class ConfigurationMessage {
}
