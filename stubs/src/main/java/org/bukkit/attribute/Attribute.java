// Bukkit stand-in: attributes.
package org.bukkit.attribute;

public enum Attribute { MAX_HEALTH }
