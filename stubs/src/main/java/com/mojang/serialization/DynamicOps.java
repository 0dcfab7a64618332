// Stand-in for DataFixerUpper's DynamicOps: the target format of an encoding.
package com.mojang.serialization;

public interface DynamicOps<T> {}
