package com.talrorel.baloncesto4fans;

import org.junit.BeforeClass;

import standin.ServidorStandIn;

/**
 * Base class for tests that run against the stand-in servers (stubs/servidor): starts
 * standin.ServidorStandIn, once per JVM, before the test class runs.
 */
public abstract class ConStandIn {

    @BeforeClass
    public static void arrancarStandIn() {
        ServidorStandIn.arrancar();
    }
}
