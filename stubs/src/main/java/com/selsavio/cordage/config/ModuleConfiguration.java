// Stand-in for the host application (not rebuilt here): an account's stored settings, by name.
package com.selsavio.cordage.config;

import java.util.HashMap;

public class ModuleConfiguration extends HashMap<String, String>
{ }
