/*
 * Empty marker class; it declares no members, state or behavior.
 */
package com.lanrafen.presentation.features.activities;

public final class MyApplication_ComponentTreeDeps {
}
