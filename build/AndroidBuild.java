// The Android part of the Maven build (run by exec-maven-plugin as `java build/AndroidBuild.java <basedir> <target>`):
// puts the AARs' classes on the class path, compiles the resources with Debian's aapt (R for the app and for
// every AAR with res, resources.ap_), generates the view-binding classes from the layouts, and writes the
// test_config.properties through which Robolectric finds the app.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * A single main runs every step in order and writes only under the target folder; aapt is started
 * by name, so it must be on the PATH.
 */
public class AndroidBuild {
    /**
     * The package whose R the generated bindings reference and that Robolectric is given; it is
     * also removed from the library packages.
     */
    static final String APP_PACKAGE = "com.abrjh.app";
    static final String BINDING_PACKAGE = "com.telritix.app.databinding";
    /**
     * Passed to aapt as -I so resources can refer to android: attributes and styles; the file must
     * exist at this absolute path.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // Both paths are made absolute so the ones written into test_config.properties still
        // resolve from another working folder; fewer than two arguments throw
        // ArrayIndexOutOfBoundsException.
        Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        Path main = base.resolve("src/main"), gen = target.resolve("generated-sources");
        // The app's own res is the first -S folder; each library with resources appends its
        // rewritten copy, in the sorted order unzipAll returns.
        List<String> resDirs = new ArrayList<>(List.of(main.resolve("res").toString()));
        // A TreeSet drops duplicate package names and sorts them, so two libraries in one package
        // give a single --extra-packages entry and the command is the same on every run.
        Set<String> packages = new TreeSet<>();
        for (Path aar : unzipAll(target.resolve("aar"))) {
            unpackClasses(aar, target.resolve("classes"));
            Path res = aar.resolve("res");
            // Only a res folder with at least one entry gets a copy, an -S folder and an R class;
            // a library without resources still had its classes unpacked above.
            if (Files.isDirectory(res) && list(res).size() > 0) {
                Path copy = target.resolve("aar-res").resolve(aar.getFileName().toString());
                // rewriteRes writes into copy/res, which is why the folder added next ends in res.
                rewriteRes(res, copy);
                resDirs.add(copy.resolve("res").toString());
                // The library manifest must name a package, or manifestPackage throws and the
                // build stops here.
                packages.add(manifestPackage(aar.resolve("AndroidManifest.xml")));
            }
        }
        // Test-scope libraries give classes only, into test-classes; their resources are not
        // compiled.
        for (Path aar : unzipAll(target.resolve("aar-test"))) unpackClasses(aar, target.resolve("test-classes"));
        // Removing the app package means no extra R is requested for it through --extra-packages.
        packages.remove(APP_PACKAGE);

        Path rDir = gen.resolve("r"), apk = target.resolve("resources.ap_");
        Files.createDirectories(rDir);
        // -f overwrites an earlier resources.ap_, -m creates package folders under the -J
        // directory, and --auto-add-overlay lets a later -S folder add resources the earlier ones
        // lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", main.resolve("AndroidManifest.xml").toString()));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        if (Files.isDirectory(main.resolve("assets"))) { cmd.add("-A"); cmd.add(main.resolve("assets").toString()); }
        // --extra-packages makes aapt write one more R per library package, colon-separated, so
        // library code compiled against its own R finds the same ids.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-I", FRAMEWORK_RES,
                "-J", rDir.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the Maven log; a non-zero exit throws, so no bindings
        // or test config are written after a failed resource compile.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Bindings are generated for the app's layouts only; library layouts get none.
        generateBindings(main.resolve("res/layout"), gen.resolve("binding"));

        // Robolectric looks this resource up on the test class path, so it goes under
        // test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The assets path is written even when src/main/assets does not exist.
        Files.writeString(config, "android_resource_apk=" + apk + "\nandroid_merged_manifest="
                + main.resolve("AndroidManifest.xml") + "\nandroid_merged_assets=" + main.resolve("assets")
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder yields an empty list instead of an exception, so absent aar, aar-test
        // or libs folders are fine; sorting fixes the order across runs.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    // each .aar into a folder of its name
    static List<Path> unzipAll(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        for (Path aar : list(dir)) {
            // Only .aar files are unzipped; the folders unpacked on earlier runs sit in this same
            // directory and are skipped here.
            if (!aar.toString().endsWith(".aar")) continue;
            // The $ anchor strips only a trailing .aar: lib-1.2.aar unpacks into a folder lib-1.2
            // beside the archive.
            Path to = dir.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Folder entries are skipped; each file creates its own parent folders
                    // instead.
                    if (e.isDirectory()) continue;
                    Path f = to.resolve(e.getName());
                    Files.createDirectories(f.getParent());
                    // Copying from the ZipInputStream reads only to the end of the current entry;
                    // REPLACE_EXISTING lets a rerun overwrite the earlier unpack.
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            out.add(to);
        }
        return out;
    }

    static void unpackClasses(Path aar, Path out) throws IOException {
        // classes.jar comes first, then every file in libs in sorted order; all unpack into one
        // output folder, so a later jar's class overwrites an earlier one of the same name.
        List<Path> jars = new ArrayList<>(List.of(aar.resolve("classes.jar")));
        jars.addAll(list(aar.resolve("libs")));
        for (Path jar : jars) {
            // A library without classes.jar is skipped here rather than failing.
            if (!Files.exists(jar)) continue;
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // META-INF is left out, so the jars' manifests and signature files are not
                    // merged into the class folder.
                    if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                    Path f = out.resolve(e.getName());
                    Files.createDirectories(f.getParent());
                    // readAllBytes stops at the end of the current entry, not the whole jar.
                    byte[] bytes = in.readAllBytes();
                    // Only .class files go through jetify; other files in the jar are written as
                    // they are.
                    Files.write(f, e.getName().endsWith(".class") ? jetify(bytes) : bytes);
                }
            }
        }
    }

    // Jetifier's job, for the libraries still built against the support library (SmartRefreshLayout):
    // their class names in the constant pool are moved to AndroidX.
    static final String[][] SUPPORT_TO_ANDROIDX = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"}};

    static byte[] jetify(byte[] c) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this searches the raw class bytes; a class
        // without the support prefix is returned unparsed and unchanged.
        if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The magic number, then minor and major version together as the second int, are copied as
        // they are.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is one more than its entries because slots are numbered from 1, hence the
        // loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1:
                    // Tag 1 is a Utf8 entry; readUTF and writeUTF use the class file's two-byte
                    // length and modified UTF-8, so a rewritten name gets its new length written.
                    String utf = in.readUTF();
                    // Mappings apply in array order and match anywhere in the string, descriptors
                    // included, so the ViewPager entry runs before the general v4/view prefix:
                    // android/support/v4/view/ViewPager$1 becomes
                    // androidx/viewpager/widget/ViewPager$1, not androidx/core/view/ViewPager$1.
                    for (String[] m : SUPPORT_TO_ANDROIDX) utf = utf.replace(m[0], m[1]);
                    out.writeUTF(utf);
                    continue;
                // Long and double entries hold 8 bytes and take two pool slots, so the index also
                // skips the unused second slot.
                case 5: case 6: size = 8; i++; break;
                // Integer, float, field, method and interface-method references, name-and-type,
                // and the two dynamic entries are 4 bytes each.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                // A method handle is a one-byte kind and a two-byte index.
                case 15: size = 3; break;
                // Class, string, method type, module and package entries are one two-byte index.
                default: size = 2;
            }
            out.write(in.readNBytes(size));
        }
        // Everything after the pool refers to it by index, so it is copied unchanged.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    // aapt 1 refuses some of aapt 2's syntax
    static void rewriteRes(Path res, Path copy) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Each regular file keeps its relative path under copy/res.
                Path to = copy.resolve("res").resolve(res.relativize(f).toString());
                Files.createDirectories(to.getParent());
                // Only .xml files are rewritten; images and other files are copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                // For example <id name="toolbar"/> becomes <item type="id" name="toolbar"/>.
                x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Drops format from an <attr> whose format comes before an android: name: <attr
                // format="color" name="android:textColor"/> becomes <attr
                // name="android:textColor"/>.
                x = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:)").matcher(x).replaceAll("$1$2");
                // The same for format written after the android: name; attrs whose names lack the
                // android: prefix keep their format.
                x = Pattern.compile("(<attr\\b[^>]*?name=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"").matcher(x).replaceAll("$1");
                // In every layout folder, qualified ones such as layout-land included, each "@id/
                // reference becomes "@+id/, which declares the id if no values file does.
                if (f.getParent().getFileName().toString().startsWith("layout")) x = x.replace("\"@id/", "\"@+id/");
                Files.writeString(to, x, StandardCharsets.UTF_8);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // The first package="..." anywhere in the text is taken, without parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    // View binding, as the Android build makes it: a field for each view with an id, named in camelCase and
    // typed by its tag; inflate(LayoutInflater), inflate(LayoutInflater, ViewGroup, boolean), bind(View), getRoot().
    static void generateBindings(Path layouts, Path out) throws Exception {
        Path dir = out.resolve(BINDING_PACKAGE.replace('.', '/'));
        Files.createDirectories(dir);
        // Every entry of the layout folder is parsed, in sorted order; a missing folder yields no
        // bindings.
        for (Path layout : list(layouts)) {
            String name = layout.getFileName().toString().replaceFirst("\\.xml$", "");
            // activity_main.xml gives name activity_main and class ActivityMainBinding.
            String cls = camel(name, true) + "Binding";
            // The default factory is not namespace-aware, so attributes are looked up by their
            // literal prefixed name, as collect does with android:id.
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
            String rootType = viewType(root);
            // LinkedHashMap keeps fields in document order; a repeated id keeps its first position
            // but takes the last view's type.
            Map<String, String> fields = new LinkedHashMap<>();
            collect(root, fields);
            StringBuilder j = new StringBuilder("// Generated from res/layout/" + name + ".xml\npackage " + BINDING_PACKAGE + ";\n\n"
                    + "public final class " + cls + " implements androidx.viewbinding.ViewBinding {\n"
                    + "    private final " + rootType + " rootView;\n");
            for (Map.Entry<String, String> f : fields.entrySet())
                j.append("    public final ").append(f.getValue()).append(' ').append(camel(f.getKey(), false)).append(";\n");
            j.append("\n    private ").append(cls).append("(").append(rootType).append(" rootView) {\n        this.rootView = rootView;\n");
            for (Map.Entry<String, String> f : fields.entrySet())
                j.append("        this.").append(camel(f.getKey(), false)).append(" = rootView.findViewById(").append(APP_PACKAGE)
                        .append(".R.id.").append(f.getKey()).append(");\n");
            // inflate(inflater) passes a null parent; the three-argument form inflates unattached
            // and adds the view itself, so attachToParent true needs a non-null parent; bind casts
            // to the root's type.
            j.append("    }\n\n    @Override\n    public ").append(rootType).append(" getRoot() {\n        return rootView;\n    }\n\n")
                    .append("    public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater) {\n")
                    .append("        return inflate(inflater, null, false);\n    }\n\n")
                    .append("    public static ").append(cls).append(" inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n")
                    .append("        android.view.View root = inflater.inflate(").append(APP_PACKAGE).append(".R.layout.").append(name).append(", parent, false);\n")
                    .append("        if (attachToParent) parent.addView(root);\n        return bind(root);\n    }\n\n")
                    .append("    public static ").append(cls).append(" bind(android.view.View rootView) {\n")
                    .append("        return new ").append(cls).append("((").append(rootType).append(") rootView);\n    }\n}\n");
            Files.writeString(dir.resolve(cls + ".java"), j.toString(), StandardCharsets.UTF_8);
        }
    }

    static void collect(Element e, Map<String, String> fields) {
        // Only @+id/ and @id/ ids make fields; @android:id/ ids and views without an id are
        // skipped, but their children are still visited.
        String id = e.getAttribute("android:id");
        // The key is the text after the first slash: @+id/btn_ok gives key btn_ok and field btnOk.
        if (id.startsWith("@+id/") || id.startsWith("@id/")) fields.put(id.substring(id.indexOf('/') + 1), viewType(e));
        // Depth-first from the root, so fields follow the layout's order.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) collect((Element) n, fields);
    }

    static String viewType(Element e) {
        // A <view class="..."> tag is typed by its class attribute.
        String tag = e.getTagName().equals("view") ? e.getAttribute("class") : e.getTagName();
        // A dotted tag, a full class name, is used as written.
        if (tag.contains(".")) return tag;
        switch (tag) {
            // These four are in android.view, WebView in android.webkit, and any other bare tag in
            // android.widget, so TextView gives android.widget.TextView.
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            default: return "android.widget." + tag;
        }
    }

    /**
     * Underscores are dropped and the next character uppercased; upper also capitalizes the first:
     * item_list_2 gives ItemList2 with upper, itemList2 without, and a__b gives aB.
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        boolean up = upper;
        for (char c : s.toCharArray()) {
            if (c == '_') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }
}
