#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts the unpacked AARs' classes on the class path,
# has Debian's aapt make the R classes and the resource table, and writes Robolectric's test config.
set -euo pipefail
target=${1:-target}
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$aars/$name" ] || unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$aars/$name" 2>/dev/null || true
done

# 1. unpack the AARs that maven-dependency-plugin copied, then their classes (the test-only ones go to test-classes)
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  out="$target/classes"
  case "$name" in *.monitor|*.espresso-idling-resource) out="$target/test-classes" ;; esac
  stamp="$out/.aar-$name"
  [ -f "$stamp" ] && continue
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  touch "$stamp"
done

# 2. R classes and resources.ap_
res_args=(-S src/main/res)
packages=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${asset_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$target/resources.ap_"

# 3. Robolectric's view of the app
base=$(cd "$(dirname "$0")/.." && pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=galnevan.xjyt.zyxkC
PROPS
