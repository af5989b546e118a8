# Run by Maven (antrun, generate-sources) with every AAR dependency as an argument.
# 1. unpack each AAR; its classes.jar (+ libs/*.jar) go into target/classes
# 2. aapt: app res + every AAR's res -> R.java for the app and for each library package
#    whose classes use their own R, plus a binary resource apk with the assets
# 3. point Robolectric at that apk and the manifest (com/android/tools/test_config.properties)
# 4. compile the R.java files into target/classes
set -eu
cd "$(dirname "$0")"
T=$PWD/target
# classes and test-classes too: R constants get inlined, so a resource change must recompile all
rm -rf "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=() PKGS=() n=0
for aar in "$@"; do
  d=$T/aar/$((n += 1))-$(basename "$aar" .aar)   # numbered: two AARs share a file name
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if unzip -p "$d/classes.jar" | grep -a "${pkg//.//}/R\\$" >/dev/null; then PKGS+=("$pkg"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/app.ap_"
# the manifest too, so that Robolectric registers the receivers' intent filters
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
javac -nowarn -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)
