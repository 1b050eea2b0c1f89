/*
 * Accepts every input: test returns true whatever data and files it receives.
 */
package unnamed;

import java.io.File;

public final class AlwaysTrueFilePredicate implements FileCheck {
    @Override
    public final boolean test(Object inputData, File zipEntryName, File targetFile) {
        return true;
    }
}
