/*
 * Prepares Android library archives and resources for a plain Maven build in one pass driven by
 * main. main reads the two classpath lists and compares a stamp of its inputs with the last run.
 * When anything differs, it wipes the compiled output and unpacks each archive, rewriting
 * support-library references first when needed. It then patches resource XML into forms the older
 * aapt accepts and runs aapt once over all resource folders. The helpers take every path as an
 * argument, and the stamp is written only after aapt succeeds.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build-time helper, run by maven-antrun-plugin in generate-sources.
 *  args: basedir targetDir frameworkResApk
 * Reads target/aar/main.txt and target/aar/test.txt (ordered AAR paths written by
 * dependency:build-classpath), then:
 *  1. jetifies AARs that still reference android.support.*,
 *  2. unpacks each AAR; classes.jar (+ libs/*.jar) contents go to target/classes
 *     (test-only AARs to target/test-classes),
 *  3. runs aapt over app res + every AAR's res -> R.java (app + every library package)
 *     and target/aar/resources.ap_,
 *  4. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AarPrep {
    /**
     * Set from the command-line arguments at the start of main, which resolves every input and
     * output path from them.
     */
    static Path base, target;
    static String frameworkRes;

    /**
     * Fewer than three arguments throws ArrayIndexOutOfBoundsException before anything is read or
     * written.
     */
    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        frameworkRes = args[2];
        Path aarDir = target.resolve("aar");
        List<Path> main = readList(aarDir.resolve("main.txt"));
        List<Path> test = readList(aarDir.resolve("test.txt"));
        // An archive on both classpaths is handled only as a main one, so its classes go to
        // classes and its resources reach aapt; removeAll drops every matching entry.
        test.removeAll(main);

        Path stamp = aarDir.resolve("prep.stamp");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path apk = aarDir.resolve("resources.ap_");
        Path rDir = target.resolve("generated-sources/aapt");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");

        // The stamp holds the framework path, the raw aapt.extra value and both ordered lists, so
        // any change, including a change of order, makes the text differ and forces a full
        // rebuild.
        String stampText = "framework=" + frameworkRes + "\naapt.extra=" + System.getProperty("aapt.extra", "") + "\n"
                + String.join("\n", main.stream().map(Path::toString).toList()) + "\n"
                + String.join("\n", test.stream().map(Path::toString).toList()) + "\n";
        // Skipping needs all of these: a matching stamp, an existing resource package, extracted
        // androidx classes, and no file under the lists, manifest, app res or assets newer than
        // the stamp.
        if (Files.exists(stamp) && Files.readString(stamp).equals(stampText) && Files.exists(apk) && Files.exists(classes.resolve("androidx"))
                && newest(List.of(aarDir.resolve("main.txt"), aarDir.resolve("test.txt"), manifest, appRes, assets)) < Files.getLastModifiedTime(stamp).toMillis()) {
            System.out.println("[AarPrep] up to date");
            // The test config is still rewritten on this path, so it exists even if test-classes
            // was removed after the last full run.
            writeTestConfig(testClasses, manifest, apk);
            return;
        }

        // Resource ids or library versions may have changed: drop all compiled output so that the
        // compiler re-inlines the R constants everywhere (test classes included) and no stale
        // library classes from an earlier version survive.
        deleteTree(classes);
        deleteTree(testClasses);
        // Created on the first archive that needs it, so runs without support-library references
        // never load the jetifier config.
        Processor jetifier = null;
        List<Path> resDirs = new ArrayList<>();
        // Insertion-ordered and duplicate-free, so the --extra-packages value keeps classpath
        // order and names each package once.
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        Path unpacked = aarDir.resolve("unpacked");
        // Cleared so that archives dropped from the lists leave no unpacked folders behind.
        deleteTree(unpacked);
        // Main archives are processed before test-only ones; within a list unzip replaces existing
        // files, so a later archive's class overrides an earlier one at the same path.
        for (boolean isTest : new boolean[]{false, true}) {
            for (Path aar : isTest ? test : main) {
                // For example lib-2.aar gives lib-2, used both for the jetified copy and for the
                // unpack folder.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path src = aar;
                if (needsJetifier(aar)) {
                    if (jetifier == null) jetifier = newJetifier();
                    Path out = aarDir.resolve("jetified").resolve(name + ".aar");
                    Files.createDirectories(out.getParent());
                    // Any copy from an earlier run is removed before transform2 writes the new
                    // one.
                    Files.deleteIfExists(out);
                    jetifier.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
                    System.out.println("[AarPrep] jetified " + name);
                    src = out;
                }
                Path dir = unpacked.resolve(name);
                // A null skip prefix extracts everything, including the res folder,
                // AndroidManifest.xml and R.txt read below.
                unzip(src, dir, null);
                Path dest = isTest ? testClasses : classes;
                // META-INF/ entries are skipped so that manifests and signature files from many
                // jars do not collect in the output classes folder.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), dest, "META-INF/");
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path j : ds) unzip(j, dest, "META-INF/");
                    }
                }
                if (isTest) continue;   // test-only AARs (androidx.test:monitor, ...) carry no resources we need
                Path res = dir.resolve("res");
                // Resource trees without any regular file are not passed to aapt; kept ones are
                // rewritten in place before being added.
                if (Files.isDirectory(res) && hasFiles(res)) { sanitizeRes(res); resDirs.add(res); }
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                // An archive with no R.txt still gets an R class, while one whose R.txt has size 0
                // declares no resources and is left out.
                boolean hasSymbols = !Files.exists(dir.resolve("R.txt")) || Files.size(dir.resolve("R.txt")) > 0;
                if (pkg != null && hasSymbols) packages.add(pkg);
            }
        }
        String appPkg = manifestPackage(manifest);
        // The app's package already gets its R class through -M, so it is kept out of
        // --extra-packages; removing null is a no-op.
        packages.remove(appPkg);

        // Runs only after every library res folder is known, because a macro defined in one
        // archive may be used in another; app res is not scanned here.
        expandMacros(resDirs);

        // aapt (v1) resolves @id/x only after @+id/x was seen; aapt2-era layouts reference ids forward.
        // Declare every @+id used anywhere (app + libraries) in one extra values file.
        Path idsRes = aarDir.resolve("ids-res");
        deleteTree(idsRes);
        // Sorted so the generated file is the same on every run, with each id once even when many
        // layouts declare it.
        TreeSet<String> ids = new TreeSet<>();
        List<Path> scan = new ArrayList<>(resDirs);
        if (Files.isDirectory(appRes)) scan.add(appRes);
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path r : scan) {
            try (var s = Files.walk(r)) {
                // Casting the stream's iterator reference to Iterable allows a for loop, so
                // Files.readString may throw IOException out of main, which a forEach lambda
                // cannot do.
                for (Path f : (Iterable<Path>) s.filter(q -> q.toString().endsWith(".xml"))::iterator) {
                    Matcher m = plusId.matcher(Files.readString(f));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("values/aarprep_ids.xml"), sb.append("</resources>\n").toString());
        // Added last, so it is the final -S folder given to aapt.
        resDirs.add(idsRes);

        // Old R sources are removed so R classes for packages no longer listed disappear.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // aapt always gets -A, so the assets folder is created empty if absent.
        Files.createDirectories(assets);
        // -f overwrites existing output, -m writes R files into package folders under -J, and
        // --auto-add-overlay lets later -S folders add resources missing from earlier ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes,
                "-J", rDir.toString(), "-F", apk.toString(), "-A", assets.toString()));
        // aapt gives the leftmost -S folder precedence on conflicts, so app res overrides every
        // library, and libraries override each other in classpath order.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // aapt writes one R class per colon-separated package, all with the same ids.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        String extra = System.getProperty("aapt.extra", "");
        // aapt.extra is split on whitespace, so no single extra argument can contain a space.
        if (!extra.isBlank()) cmd.addAll(Arrays.asList(extra.trim().split("\\s+")));
        // Saved as a shell command with backslash line continuations.
        Files.writeString(aarDir.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // resDirs already includes the ids folder; the extra one counts app res, even when that
        // folder does not exist.
        System.out.println("[AarPrep] aapt over " + (resDirs.size() + 1) + " res dirs, " + packages.size() + " library packages");
        // Merging stderr into stdout and reading all output before waitFor keeps aapt from
        // blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(aarDir.resolve("aapt.log"), out);
        if (rc != 0) {
            // Only the first 20000 characters reach the console; the full text is in aapt.log.
            System.out.println(out.length() > 20000 ? out.substring(0, 20000) : out);
            throw new IllegalStateException("aapt failed, rc=" + rc + " (see target/aar/aapt.log)");
        }
        writeTestConfig(testClasses, manifest, apk);
        // Written only after aapt succeeds, so a run that throws earlier leaves the previous stamp
        // untouched.
        Files.writeString(stamp, stampText);
        System.out.println("[AarPrep] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * The manifest must declare a package: a null from manifestPackage makes
     * Properties.setProperty throw NullPointerException.
     */
    static void writeTestConfig(Path testClasses, Path manifest, Path apk) throws IOException {
        Path f = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_custom_package", manifestPackage(manifest));
        try (Writer w = Files.newBufferedWriter(f)) { p.store(w, "written by AarPrep"); }
    }

    /**
     * Loads the mapping config bundled with the jetifier library and creates a forward-mode
     * processor in which only useFallbackIfTypeIsMissing is true.
     */
    static Processor newJetifier() {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // createProcessor3(config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing,
        //                  allowAmbiguousPackages, stripSignatures, dataBindingVersion)
        return Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
    }

    /**
     * Matches both <id name="x"/> and <id name="x"></id> with only whitespace between the tags.
     */
    static final Pattern ID_SHORTHAND = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches a dimen whose whole body is a number ending in % or %p, for example 50% or -12.5%p;
     * values without % are left alone.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    /**
     * Non-greedy with DOTALL, so one match spans lines from an <attr name="android:..."> to its
     * own /> or the first </attr>, taking any format or enum children with it.
     */
    static final Pattern ANDROID_ATTR_REDEF = Pattern.compile(
            "<attr\\b[^>]*?\\bname=\"(android:[^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    /** aapt (v1) rejects things that aapt2-built AARs contain: the <id name=".."/> shorthand,
     *  format/enum re-declarations of android: attributes inside declare-styleable, and <dimen>N%</dimen>.
     *  Rewrite them to aapt-v1 forms. */
    static void sanitizeRes(Path res) throws IOException {
        // Only values, values-v21, values-hi and similar folders are read; layouts and drawables
        // are not touched.
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path d : dirs) {
                try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
                    for (Path f : files) {
                        String s = Files.readString(f);
                        // For example <id name="a"/> becomes <item type="id" name="a"/>, and
                        // <dimen name="w">50%</dimen> becomes a fraction item below.
                        String t = ID_SHORTHAND.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        t = ANDROID_ATTR_REDEF.matcher(t).replaceAll("<attr name=\"$1\"/>");
                        t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                        // A file is rewritten only when some pattern changed it, so untouched
                        // files keep their timestamps.
                        if (!t.equals(s)) Files.writeString(f, t);
                    }
                }
            }
        }
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /** aapt2's <macro> (material >= 1.10) does not exist in aapt (v1): inline every @macro/x and drop the definitions. */
    static void expandMacros(List<Path> resDirs) throws IOException {
        // One map across all folders, so a later definition of the same name overwrites an earlier
        // one.
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        for (Path r : resDirs) {
            try (var s = Files.walk(r)) {
                s.filter(q -> q.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        for (Path f : files) {
            String s = Files.readString(f);
            // A cheap substring check skips the regex for files without macros.
            if (!s.contains("<macro")) continue;
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // The file is rewritten from its original text with every definition removed; any uses
            // it also holds are expanded in the second pass.
            Files.writeString(f, MACRO.matcher(s).replaceAll(""));
        }
        // With no definitions found, any @macro/ references are left as they are.
        if (macros.isEmpty()) return;
        for (Path f : files) {
            String s = Files.readString(f);
            // For example, with m1 defined as @macro/m2 and m2 as @string/x, the first pass turns
            // @macro/m1 into @macro/m2 and the second turns it into @string/x.
            if (!s.contains("@macro/")) continue;
            String prev;
            do {   // macros may name other macros
                prev = s;
                // Unknown names are replaced by themselves; quoteReplacement keeps any $ or \ in a
                // macro body literal.
                s = MACRO_REF.matcher(s).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group(0))));
            } while (!s.equals(prev) && s.contains("@macro/"));
            Files.writeString(f, s);
        }
        System.out.println("[AarPrep] expanded " + macros.size() + " <macro>s");
    }

    /** true when classes.jar or an XML file in the AAR still names android.support classes.
     *  AndroidX and Google AARs are never jetified (androidx.media keeps android.support.v4.media on purpose). */
    static boolean needsJetifier(Path aar) throws IOException {
        // Backslashes become slashes so the repository path checks also match paths using
        // backslash separators.
        String path = aar.toString().replace('\\', '/');
        // Decided from the repository path alone, without opening the archive.
        if (path.contains("/androidx/") || path.contains("/com/google/android/")) return false;
        // Class files hold names in slash form and XML holds them in dotted form, hence two
        // needles; ISO-8859-1 maps each character to exactly one byte.
        byte[] needle = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
        byte[] needle2 = "android.support.".getBytes(StandardCharsets.ISO_8859_1);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.getName().equals("classes.jar")) {
                    // Wraps the outer stream while it is positioned at classes.jar, reading the
                    // nested jar without extracting it; closing it would close the outer stream
                    // too.
                    ZipInputStream inner = new ZipInputStream(z);
                    for (ZipEntry c; (c = inner.getNextEntry()) != null; ) {
                        // One class naming the prefix is enough; readAllBytes reads just the
                        // current inner entry.
                        if (c.getName().endsWith(".class") && contains(inner.readAllBytes(), needle)) return true;
                    }
                } else if (e.getName().startsWith("res/") && e.getName().endsWith(".xml")) {
                    // Only XML under res/ is checked, so the archive's manifest and other entries
                    // are skipped.
                    if (contains(z.readAllBytes(), needle2)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the needle at every start position until one matches fully; an empty needle returns
     * true.
     */
    static boolean contains(byte[] hay, byte[] n) {
        outer:
        for (int i = 0; i + n.length <= hay.length; i++) {
            for (int j = 0; j < n.length; j++) if (hay[i + j] != n[j]) continue outer;
            return true;
        }
        return false;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Only the package attribute of the manifest element counts; DOTALL lets the attributes
        // before it span several lines.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<Path> readList(Path f) throws IOException {
        List<Path> l = new ArrayList<>();
        if (!Files.exists(f)) return l;
        // Splits on File.pathSeparator, trims each entry, drops blank ones and keeps the order.
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) l.add(Paths.get(s.trim()));
        return l;
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // A null skipPrefix extracts every entry.
                if (skipPrefix != null && n.startsWith(skipPrefix)) continue;
                Path out = dest.resolve(n).normalize();
                // Entries whose normalized path leaves dest, such as ../x, are skipped.
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // ZipInputStream ends at the current entry's end, so only that entry's bytes are
                // copied, replacing any existing file.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // Returns true as soon as a regular file is found at any depth; a tree of empty folders
        // gives false.
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static long newest(List<Path> paths) throws IOException {
        // Starts at 0, so paths that do not exist never make the stamp look out of date.
        long m = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (var s = Files.walk(p)) {
                // Trees are walked fully, so the newest time of any file or folder inside counts.
                for (Path q : (Iterable<Path>) s::iterator) m = Math.max(m, Files.getLastModifiedTime(q).toMillis());
            }
        }
        return m;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted.
            s.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete());
        }
    }
}
