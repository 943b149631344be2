/*
 * An empty final class with no members or behavior.
 */
package com.torreza.torchlight.flashalert.brightest;

public final class BaseApplication_ComponentTreeDeps {
}
