#!/bin/bash
# Maven runs this (generate-sources) after dependency:copy-dependencies has put every AAR into target/aar.
#   $1 = test class path (for ASM)
# - AAR classes.jar + libs/*.jar            -> target/classes (on the compile and test class paths)
# - Debian aapt (API 29 framework-res)      -> target/generated-sources/r (R.java of the app + each library)
#                                              and target/resources.ap_ (binary resources for Robolectric)
# - Robolectric's com/android/tools/test_config.properties -> target/test-classes
set -euo pipefail
CP=$1 T=target X=target/aar-x R=target/generated-sources/r
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
rm -rf "$X" "$R" && mkdir -p "$X/stub/res/values" "$X/pub/values" "$T/classes" "$R" "$T/test-classes/com/android/tools"
S=() P=()
for f in "$T"/aar/*.aar; do
  d=$X/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done

# Jetifier: refresh-* 2.1.0 were built against the old support library; remap the names they use (ASM is on the test class path)
cat > "$X/Jetify.java" <<'JAVA'
import java.nio.file.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
public class Jetify {
  static final String[][] MAP = {{"android/support/annotation/", "androidx/annotation/"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"}};
  public static void main(String[] files) throws Exception {
    Remapper r = new Remapper(Opcodes.ASM9) {
      @Override public String map(String n) {
        for (String[] m : MAP) if (n.startsWith(m[0])) return m[1] + n.substring(m[0].length());
        return n;
      }
    };
    for (String f : files) {
      ClassWriter w = new ClassWriter(0);
      new ClassReader(Files.readAllBytes(Path.of(f))).accept(new ClassRemapper(w, r), 0);
      Files.write(Path.of(f), w.toByteArray());
    }
  }
}
JAVA
J=$(grep -rlaF --include='*.class' 'android/support/' "$T/classes" | grep -v "^$T/classes/androidx\?/" || true)
[ -z "$J" ] || java -cp "$CP" "$X/Jetify.java" $J

# aapt 1 (Android 10) knows neither aapt2-era syntax nor API 30+ framework resources: rewrite or drop them
find "$X" -path '*/res/*' -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -prune -exec rm -rf {} +
grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$X" --include='*.xml' \
  | sed -E 's|<macro name="([^"]*)">([^<]*)</macro>|s#@macro/\1\\b#\2#g|' > "$X/macros.sed" || true
F=$(grep -rlE '<macro |@macro/|<id |format="[^"]*" name="android:|name="android:[^"]*" format=|%</dimen>|"@id/' "$X" --include='*.xml' || true)
[ -z "$F" ] || sed -i -E -f "$X/macros.sed" -e '/<macro /d' -e 's/<id name=/<item type="id" name=/' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/' \
    -e 's|<dimen name="([^"]*)">([^<]*%)</dimen>|<item name="\1" type="dimen">\2</item>|' -e 's/"@id\//"@+id\//g' $F
# android:lStar (API 31; androidx.core's ColorStateListItem) at its real id, in a second framework package
echo '<manifest package="android"/>' > "$X/stub/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$X/stub/res/values/v.xml"
aapt package -f -x -M "$X/stub/AndroidManifest.xml" -S "$X/stub/res" -F "$X/stub.apk"

A=(aapt package -f --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk
   -I "$X/stub.apk" -S "$X/pub" -S src/main/res "${S[@]}")
run() { "${A[@]}" "$@" > "$X/aapt.log" 2>&1 || { grep -v 'ResourceType W' "$X/aapt.log"; exit 1; }; }
# pass 1 lists every attr; pass 2 pins them to alphabetical ids (as aapt2/AGP do), so styleable indices are alphabetical
echo '<resources/>' > "$X/pub/values/public.xml" && run -J "$X"
sed -n '/class attr {/,/^    }/s/.*int \([A-Za-z0-9_]*\)=0x\(7f..\).*/\1 \2/p' "$X/R.java" | LC_ALL=C sort | awk 'BEGIN {print "<resources>"}
  {printf "<public type=\"attr\" name=\"%s\" id=\"0x%s%04x\"/>\n", $1, $2, NR-1} END {print "</resources>"}' > "$X/pub/values/public.xml"
run -m -J "$R" -F "$T/resources.ap_"
# each library's own R (androidx.core.R, com.google.android.material.R, ...): same fields, inherited from the app's R
APP_R=$R/${PKG//.//}/R.java
sed -i 's/ static final class / static class /' "$APP_R"
for p in "${P[@]}"; do
  mkdir -p "$R/${p//.//}"
  { echo "package $p; public final class R {"
    sed -n "s/.* static class \([a-z_]*\) {/  public static final class \1 extends $PKG.R.\1 {}/p" "$APP_R"; echo "}"; } > "$R/${p//.//}/R.java"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
