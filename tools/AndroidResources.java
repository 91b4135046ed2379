import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Compiles the app's res/ plus every unpacked AAR's res/ with Debian's aapt2 and links them into
 * a resources apk + R.java (app package and, via --extra-packages, every AAR's package).
 * Run as a single-file program (JDK 11+): java tools/AndroidResources.java key=value ...
 *
 * keys: aapt2 (default: aapt2 on PATH), aars (folder with one unpacked AAR per sub-folder),
 *       res (app res dir), manifest, androidAll (android-all jar whose resources.arsc is the framework
 *       table: Debian's aapt2 2.19 reads API <= 34 tables, not API 35's), work, gen (R.java output),
 *       apk (resources apk output), assets (optional), customPackage (optional R package for the app),
 *       extraPackages (optional, ':'-separated: more packages that get an R class, e.g. a second app package),
 *       classes (optional: compile the generated R.java here with javac, only when they changed; then the R
 *       sources need not be compile roots, which saves javac ~20 s per build for ~50 big R classes).
 */
public class AndroidResources {
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        String aapt2 = opt.getOrDefault("aapt2", "aapt2");
        Path work = Paths.get(opt.get("work"));
        Files.createDirectories(work);

        // 1. framework table: resources.arsc + AndroidManifest.xml of android-all, as a plain (non-zip64) apk
        Path fw = work.resolve("framework.apk");
        Path androidAll = Paths.get(opt.get("androidAll"));
        if (!Files.exists(fw) || Files.getLastModifiedTime(fw).compareTo(Files.getLastModifiedTime(androidAll)) < 0) {
            try (ZipFile in = new ZipFile(androidAll.toFile());
                 ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(fw))) {
                for (String n : List.of("resources.arsc", "AndroidManifest.xml")) {
                    byte[] b;
                    try (InputStream s = in.getInputStream(in.getEntry(n))) { b = s.readAllBytes(); }
                    ZipEntry e = new ZipEntry(n);
                    e.setMethod(ZipEntry.STORED);  // aapt2 wants resources.arsc uncompressed
                    CRC32 crc = new CRC32();
                    crc.update(b);
                    e.setSize(b.length);
                    e.setCompressedSize(b.length);
                    e.setCrc(crc.getValue());
                    out.putNextEntry(e);
                    out.write(b);
                    out.closeEntry();
                }
            }
        }

        // 2. each AAR's res/: inline <macro>s (aapt2 2.19 predates them), aapt2 compile, note its package
        List<String> overlays = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Path aars = Paths.get(opt.get("aars"));
        List<Path> dirs;
        try (Stream<Path> s = Files.list(aars)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        // AARs whose resources crash Debian's aapt2 link (their classes stay on the class path)
        List<String> skip = Arrays.asList(opt.getOrDefault("skipRes", "").split(","));
        dirs.removeIf(d -> skip.contains(d.getFileName().toString()));
        for (Path d : dirs) {
            Path manifest = d.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            Path res = d.resolve("res");
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            if (m.find()) packages.add(m.group(1));
            Path zip = work.resolve("aar-" + d.getFileName() + ".zip");
            if (!Files.exists(zip)) {
                inlineMacros(res);
                run(aapt2, "compile", "--dir", res.toString(), "-o", zip.toString());
            }
            overlays.add(zip.toString());
        }

        // 3. the app's own res (always recompiled: it is small and changes)
        Path appZip = work.resolve("app.zip");
        run(aapt2, "compile", "--dir", opt.get("res"), "-o", appZip.toString());

        // 4. link: everything as overlays (-R, later wins), the app last so its values beat the libraries'
        //    (with the app as the positional base input, a library's value of the same name would win)
        Path gen = Paths.get(opt.get("gen"));
        Files.createDirectories(gen);
        List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", opt.get("apk"), "-I", fw.toString(),
                "--manifest", opt.get("manifest"), "--java", gen.toString(), "--auto-add-overlay"));
        if (opt.containsKey("customPackage")) link.addAll(List.of("--custom-package", opt.get("customPackage")));
        if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) link.addAll(List.of("-A", opt.get("assets")));
        if (opt.containsKey("extraPackages")) packages.addAll(Arrays.asList(opt.get("extraPackages").split(":")));
        if (!packages.isEmpty()) link.addAll(List.of("--extra-packages", String.join(":", packages)));
        for (String o : overlays) { link.add("-R"); link.add(o); }
        link.add("-R");
        link.add(appZip.toString());
        run(link.toArray(new String[0]));
        if (opt.containsKey("classes")) compileR(gen, work, Paths.get(opt.get("classes")));
        System.out.println("[resources] linked " + overlays.size() + " AAR res sets, extra R packages: " + packages.size());
    }

    /** javac the R.java files into classesDir, skipped when their content has not changed since the last run. */
    static void compileR(Path gen, Path work, Path classesDir) throws Exception {
        List<Path> sources;
        try (Stream<Path> s = Files.walk(gen)) { sources = s.filter(f -> f.toString().endsWith(".java")).sorted().collect(Collectors.toList()); }
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
        for (Path f : sources) { md.update(f.toString().getBytes(StandardCharsets.UTF_8)); md.update(Files.readAllBytes(f)); }
        String hash = HexFormat.of().formatHex(md.digest());
        Path stamp = work.resolve("r-classes.sha256");
        Path rClasses = work.resolve("r-classes");
        if (!(Files.exists(stamp) && Files.readString(stamp).equals(hash) && Files.isDirectory(rClasses))) {
            javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
            List<String> args = new ArrayList<>(List.of("--release", "17", "-nowarn", "-encoding", "UTF-8", "-d", rClasses.toString()));
            for (Path f : sources) args.add(f.toString());
            if (javac.run(null, null, null, args.toArray(new String[0])) != 0) throw new IllegalStateException("javac of R failed");
            Files.writeString(stamp, hash);
            System.out.println("[resources] compiled " + sources.size() + " R classes");
        }
        try (Stream<Path> s = Files.walk(rClasses)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = classesDir.resolve(rClasses.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    static boolean isEmpty(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void inlineMacros(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        Pattern def = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path f : files) {
            Matcher m = def.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        if (macros.isEmpty()) return;
        Pattern ref = Pattern.compile("@macro/([\\w.]+)");
        for (Path f : files) {
            String t = Files.readString(f, StandardCharsets.UTF_8);
            String n = t.replaceAll("\\s*<macro name=\"[^\"]+\">(?s:.*?)</macro>", "");
            for (int depth = 0; depth < 10 && ref.matcher(n).find(); depth++) {
                n = ref.matcher(n).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            if (!n.equals(t)) Files.writeString(f, n, StandardCharsets.UTF_8);
        }
        System.out.println("[resources] inlined " + macros.size() + " macros in " + res);
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
    }
}
