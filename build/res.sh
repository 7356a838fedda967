#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes.jar and libs/*.jar onto the class
# paths), then compiles the app's manifest and res with every AAR's res through Debian's aapt:
# R.java for the app and each library package, and target/resources.ap_ for Robolectric.
# Argument: the build directory (default target).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r
res_dirs=(); packages=()
for aar in $T/aars/all/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    dest=$T/test-aar-classes; [ -f "$T/aars/main/$name.aar" ] && dest=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  fi
  [ -f "$T/aars/main/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    case "$pkg" in androidx.*) ;; *) res_dirs+=(-S "$dir/res") ;; esac
  fi
done
echo "$(cd $T && pwd)/classes:$(tr : "\n" < $T/jars.txt | grep -v "\.aar$" | paste -sd:)" > $T/cp.txt
[ -f src/main/AndroidManifest.xml ] || exit 0
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# The tree keeps its own com.gallelia.yclc.Manifest (the custom permission's name).
rm -f $T/generated-sources/r/com/gallelia/yclc/Manifest.java
