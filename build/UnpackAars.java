import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * Unpacks each AAR of a folder for the build: the whole AAR into aarsDir/<name>/ (res/, R.txt and the
 * manifest are what aapt reads), and its classes.jar and libs/*.jar into classesDir, keeping the
 * Kotlin module files of META-INF (top-level and extension functions need them) and dropping the rest.
 * Debian's aapt reads ids in values only as {@code <item type="id" …/>}: res/ files are rewritten so.
 * Usage: java UnpackAars.java <aar folder> <aarsDir> <classesDir>
 */
public class UnpackAars {
  public static void main(String[] args) throws IOException {
    Path aarFolder = Paths.get(args[0]), aars = Paths.get(args[1]), classes = Paths.get(args[2]);
    Files.createDirectories(classes);
    try (DirectoryStream<Path> list = Files.newDirectoryStream(aarFolder, "*.aar")) {
      for (Path aar : list) {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = aars.resolve(name);
        unzip(Files.newInputStream(aar), dir, false);
        Path jar = dir.resolve("classes.jar");
        if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, true);
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
          try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
            for (Path lib : jars) unzip(Files.newInputStream(lib), classes, true);
          }
        }
      }
    }
  }

  static void unzip(InputStream in, Path to, boolean classesOnly) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        String n = e.getName();
        if (classesOnly && n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
        Path out = to.resolve(n).normalize();
        if (!out.startsWith(to)) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        if (n.startsWith("res/values") && n.endsWith(".xml")) {
          String xml = new String(zip.readAllBytes(), "UTF-8");
          Files.writeString(out, xml.replaceAll("<id name=", "<item type=\"id\" name="));
        } else {
          Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }
}
