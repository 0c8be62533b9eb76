#!/usr/bin/env bash
# Android part of the Maven build (phase generate-sources), with Debian's aapt2:
# unpacks each AAR that maven-dependency-plugin copied to target/aars (its classes.jar and libs/*.jar into
# target/classes, where javac and surefire see them), compiles the libraries' res/ and src/main/res, links them
# against Debian's framework-res.apk into target/resources.ap_, writes R with constant ids for the app, its own
# packages and every library package, and tells Robolectric where the resources and the manifest are.
set -euo pipefail
T=${1:-target}
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OWN_PACKAGES="com.fensavo.edit02 com.brarefen.common com.marvhong.videoeffect com.example.videoedit"
mkdir -p "$T/aar" "$T/res" "$T/classes" "$T/generated-sources/r"
packages=""
libs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    # framework-res.apk is API 29: it has no android:lStar (API 31)
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i '/android:lStar/d' {} + 2>/dev/null || true
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages $pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$T/res/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/res/$name.zip"
    libs+=(-R "$T/res/$name.zip")
  fi
done
rm -f "$T/res/app.zip"
aapt2 compile --dir "$ROOT/src/main/res" -o "$T/res/app.zip"
extra=$(echo $packages $OWN_PACKAGES | tr ' ' '\n' | grep -v '^com.solmevan.complete$' | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${libs[@]}" -R "$T/res/app.zip" --extra-packages "$extra" \
  --java "$T/generated-sources/r" -o "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.solmevan.complete
PROPS
