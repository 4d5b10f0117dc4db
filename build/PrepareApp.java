import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Prepares the app module's compile:
 * 1. links the files that build/sources.txt names (src/main/java paths, folders or files; a line
 *    starting with '-' leaves a path out) into <target>/src-included, the one source tree that
 *    kotlinc and javac compile;
 * 2. runs Debian's aapt over src/main/AndroidManifest.xml, src/main/res and every AAR's res/ against
 *    the API 29 framework: R.java for the app and for each AAR's package, and the resource apk;
 * 3. writes com/android/tools/test_config.properties, which points Robolectric at that apk.
 * Usage: java PrepareApp.java <project root> <aars folder> <target folder>
 */
public class PrepareApp {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] args) throws Exception {
    Path root = Paths.get(args[0]).toAbsolutePath().normalize();
    Path aars = Paths.get(args[1]).toAbsolutePath(), target = Paths.get(args[2]).toAbsolutePath();
    linkSources(root, target.resolve("src-included"));

    Path main = root.resolve("src/main"), gen = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.apk");
    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", main.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK,
        "-J", gen.toString(), "-F", apk.toString()));
    if (Files.isDirectory(main.resolve("res"))) cmd.addAll(List.of("-S", main.resolve("res").toString()));
    if (Files.isDirectory(main.resolve("assets"))) cmd.addAll(List.of("-A", main.resolve("assets").toString()));
    Set<String> packages = new TreeSet<>();
    try (Stream<Path> dirs = Files.list(aars)) {
      for (Path aar : dirs.sorted().collect(Collectors.toList())) {
        Path manifest = aar.resolve("AndroidManifest.xml");
        if (!Files.exists(manifest)) continue;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"")
            .matcher(Files.readString(manifest));
        if (m.find()) packages.add(m.group(1));
        if (Files.isDirectory(aar.resolve("res"))) cmd.addAll(List.of("-S", aar.resolve("res").toString()));
      }
    }
    if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

    Path config = target.resolve("test-config/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + main.resolve("AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_merged_assets=" + main.resolve("assets") + "\n"
        + "android_custom_package=com.norretia.video.laikan\n");
  }

  static void linkSources(Path root, Path out) throws IOException {
    Path java = root.resolve("src/main/java");
    List<String> include = new ArrayList<>(), exclude = new ArrayList<>();
    for (String line : Files.readAllLines(root.resolve("build/sources.txt"))) {
      line = line.strip();
      if (line.isEmpty() || line.startsWith("#")) continue;
      if (line.startsWith("-")) exclude.add(line.substring(1).strip());
      else include.add(line);
    }
    deleteTree(out);
    try (Stream<Path> files = Files.walk(java)) {
      for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = java.relativize(f).toString();
        if (!(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
        if (!matches(rel, include) || matches(rel, exclude)) continue;
        Path link = out.resolve(rel);
        Files.createDirectories(link.getParent());
        Files.createSymbolicLink(link, f);
      }
    }
  }

  static boolean matches(String rel, List<String> paths) {
    for (String p : paths) {
      if (p.equals(".") || rel.equals(p) || rel.startsWith(p.endsWith("/") ? p : p + "/")) return true;
    }
    return false;
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
    try (Stream<Path> all = Files.walk(dir)) {
      for (Path p : all.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
