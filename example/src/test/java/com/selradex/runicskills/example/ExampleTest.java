/*
 * Runs the example end to end and passes as long as no step throws, including reading the report
 * back.
 */
package com.selradex.runicskills.example;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

class ExampleTest {

    @Test
    void theExampleStartsTheMod() {
        assertDoesNotThrow(() -> Example.main(new String[0]));
    }
}
