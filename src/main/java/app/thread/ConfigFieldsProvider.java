package app.thread;

import java.io.File;

import app.callback.NullableProvider;

/**
 * Gives each monitor its own directory, "performance/<name>" under the application's files dir.
 */
public class ConfigFieldsProvider implements NullableProvider<String, File> {
    private final PerformanceConfig.Builder builder;

    public ConfigFieldsProvider(PerformanceConfig.Builder builder) {
        this.builder = builder;
    }

    @Override
    public File invoke(String name) {
        File dir = new File(new File(builder.mApplication.getFilesDir(), "performance"), name);
        dir.mkdirs();
        return dir;
    }
}
