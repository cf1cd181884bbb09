/*
 * Creates help providers, always as a new JavaHelpProvider, whatever isApplication says.
 */
package com.selbezo.help;

public class HelpProviderFactory {
	
	public static IHelpProvider newInstance(boolean isApplication){
		return new JavaHelpProvider();
	}

}
