#!/bin/bash
# Puts the classes of the unpacked AARs on the class path and compiles the resources with aapt:
# target/resources.ap_ for Robolectric, the R classes of the libraries in target/gen-r.
# The app keeps its own R.java, whose ids res/values/public.xml fixes.
set -e
target=$1 framework=$2 base=$(cd "$(dirname "$0")" && pwd)
rm -rf "$target/gen-r"
mkdir -p "$target/classes" "$target/gen-r"
res=() packages=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}/
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  # aapt reads what API 29 knows; newer qualifiers are left out, and the values are put in the
  # form aapt takes: <item type="id"> for <id>, no format on android: attributes, each attribute
  # once per styleable
  rm -rf "$aar"res/*-v3[0-9]*
  # layouts may name an id before the view that declares it
  [ -d "$aar"res ] && find "$aar"res -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  for values in "$aar"res/values*/*.xml; do
    [ -f "$values" ] && python3 - "$values" <<'PY'
import re, sys
path = sys.argv[1]
text = re.sub(r'<id name=', '<item type="id" name=', open(path, encoding='utf-8').read())
text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
def once(match):
    seen = set()
    def keep(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return attr.group(0)
    return re.sub(r'<attr [^>]*?/>|<attr [^>]*?>.*?</attr>', keep, match.group(0), flags=re.S)
text = re.sub(r'<declare-styleable.*?</declare-styleable>', once, text, flags=re.S)
open(path, 'w', encoding='utf-8').write(text)
PY
  done
  if [ -d "$aar"res ] && [ -n "$(ls "$aar"res)" ]; then
    res+=(-S "$aar"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -F "$target/resources.ap_" -J "$target/gen-r" --extra-packages "$extra"
# this aapt writes every package's R to one file: each library package gets its copy
for package in "${packages[@]}"; do
  mkdir -p "$target/gen-r/${package//.//}"
  sed "s/^package .*;/package $package;/" "$target/gen-r/R.java" > "$target/gen-r/${package//.//}/R.java"
done
rm "$target/gen-r/R.java"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.pelnoren.miverificador
PROPS
