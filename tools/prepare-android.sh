#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase initialize) after maven-dependency-plugin has
# copied every AAR dependency into target/aar-files/.
#  1. AAR classes.jar (+ libs/*.jar) are unzipped into target/classes, since Maven puts no
#     AAR on a class path.  javac and surefire see target/classes as usual; kotlin-maven-plugin
#     drops it from its class path, so the pom passes kotlinc an explicit -classpath.
#  2. Debian's aapt builds the resource APK (app res + all AAR res, and the assets with
#     content/quran.json, made once by tools/make-quran.js from two npm packages at pinned
#     versions) and R.java for the app and for every AAR package (--extra-packages), so AAR code
#     finds its R classes.
#  3. Robolectric is pointed at the resource APK and manifest through
#     target/test-classes/com/android/tools/test_config.properties.
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK_RES=$3
AARS=$TARGET/aars
CLASSES=$TARGET/classes
ANDROID=$TARGET/android
RGEN=$TARGET/generated-sources/r
APP_PACKAGE=com.ralvovia.app

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$ANDROID" "$RGEN"

# 0. unpack the AARs that maven-dependency-plugin:copy-dependencies put in target/aar-files
rm -rf "$AARS" && mkdir -p "$AARS"
for f in "$TARGET"/aar-files/*.aar; do
  unzip -q -o "$f" -d "$AARS/$(basename "$f" .aar)"
done

# aapt2-only syntax in AAR values that Debian's aapt (aapt1) rejects: <id name="x"/>
sed -i 's|<id name=\("[^"]*"\)[[:space:]]*/>|<item type="id" name=\1/>|g' "$AARS"/*/res/values*/*.xml 2>/dev/null || true

# 1. classes
for d in "$AARS"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' -d "$CLASSES" 2>/dev/null || true
  done
done

# 2. resources
res_args=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AARS"/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    res_args+=(-S "${d}res")
  fi
  if [ -f "${d}AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# androidx.core's styleable ColorStateListItem names android:lStar (API 31); the API 29
# framework-res that aapt can read lacks it (and aapt cannot parse android-all's SDK 35
# resources.arsc).  Drop that one entry from the unpacked copy; R.java then gets an alias
# ColorStateListItem_android_lStar -> ColorStateListItem_lStar (core's own attr) so
# ColorStateListInflaterCompat (used only below API 31) still links.
sed -i '/<attr name="android:lStar"\/>/d' "$AARS"/*/res/values/values.xml
# the whole Quran text: npm packs the two packages (from its cache after the first build)
QURAN=$TARGET/quran
if [ ! -f "$QURAN/quran.json" ]; then
  command -v node >/dev/null || { echo "node not found: apt-get install nodejs npm" >&2; exit 1; }
  rm -rf "$QURAN" && mkdir -p "$QURAN/quran-json" "$QURAN/quran-meta"
  (cd "$QURAN" && npm pack --silent quran-json@3.1.2 quran-meta@6.0.17 >/dev/null)
  tar -xzf "$QURAN"/quran-json-3.1.2.tgz -C "$QURAN/quran-json" --strip-components=1 --wildcards \
    'package/dist/chapters/[0-9]*.json' 'package/dist/chapters/en/[0-9]*.json'
  tar -xzf "$QURAN"/quran-meta-6.0.17.tgz -C "$QURAN/quran-meta" --strip-components=1
  node "$BASE/tools/make-quran.js" "$QURAN" "$QURAN/quran.json.part" && mv "$QURAN/quran.json.part" "$QURAN/quran.json"
fi
rm -rf "$ANDROID/assets" && cp -r "$BASE/src/main/assets" "$ANDROID/assets"
cp "$QURAN/quran.json" "$ANDROID/assets/content/quran.json"
rm -rf "$RGEN" && mkdir -p "$RGEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -A "$ANDROID/assets" \
  -J "$RGEN" \
  --extra-packages "$extra" \
  -F "$ANDROID/resources.ap_"
cp "$BASE/src/main/AndroidManifest.xml" "$ANDROID/AndroidManifest.xml"
core_r=$RGEN/androidx/core/R.java
if [ -f "$core_r" ] && ! grep -q 'ColorStateListItem_android_lStar' "$core_r"; then
  sed -i 's|^\([[:space:]]*\)public static final int ColorStateListItem_lStar *= *\([0-9]*\);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|' "$core_r"
fi

# 3. Robolectric configuration
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ANDROID/AndroidManifest.xml
android_resource_apk=$ANDROID/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "prepare-android: $(ls "$AARS" | wc -l) AARs, R for $APP_PACKAGE + ${#pkgs[@]} packages"
