#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aar and target/test-aar.
# Unpacks the AARs (their classes go to target/classes, the test-only ones to target/test-aar),
# rewrites SuperRecyclerView to androidx with jetifier, and runs Debian's aapt to make R for the
# app and every library with resources, and target/resources.ap_ (resources and assets) for
# Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
rm -rf $t/aar-unpacked $t/generated-sources/r
mkdir -p $t/aar-unpacked $t/classes $t/generated-sources/r $t/jetified

# SuperRecyclerView is built on the old support library
java -cp "$t/jetifier/*" build/Jetify.java $t/aar/com.malinskiy.superrecyclerview.aar $t/jetified/com.malinskiy.superrecyclerview.aar

res=() packages=()
for aar in $t/aar/*.aar $t/jetified/*.aar; do
  [[ $aar == $t/aar/com.malinskiy.superrecyclerview.aar ]] && continue
  dir=$t/aar-unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qq -o "$jar" -d $t/classes
  done
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    # aapt1 refuses <id name="x"/> in values files
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

rm -rf $t/classes/META-INF

for aar in $t/test-aar/*.aar; do
  unzip -q -o "$aar" classes.jar -d "$t/test-aar/$(basename "$aar" .aar)"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -J $t/generated-sources/r -F $t/resources.ap_ -A src/main/assets -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
