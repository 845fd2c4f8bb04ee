#!/usr/bin/env bash
# Unpacks the AARs, builds the resources with aapt v1 and writes R for each package and Robolectric's config.
set -euo pipefail
T=$PWD/target; M=$PWD/src/main/AndroidManifest.xml; G=$T/generated-sources/aapt
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$M")
RES=(-S src/main/res); LIBS=(); mkdir -p "$T/classes"
for aar in $(tr ':' ' ' < "$T/aar.txt"); do
  d=$T/aar/$(basename "$aar" .aar); mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  (cd "$T/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && LIBS+=("$d")
done
find "$T/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 sed -i -E -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?#<attr name="\2"#g'
rm -rf "$G"; mkdir -p "$G"
aapt package -f -m --auto-add-overlay -M "$M" "${RES[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$G" --output-text-symbols "$T/aar" -F "$T/app-res.apk"
for d in "${LIBS[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  out=$G/${pkg//.//}/R.java; [ "$pkg" != "$APP" ] && [ ! -f "$out" ] || continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" 'FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    { k = $2 " " $3; if (!(k in val) || (k in done)) next; done[k] = 1; if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
      body[$2] = body[$2] "public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (i = 1; i <= n; i++) printf "public static final class %s {\n%s}\n", types[i], body[types[i]]; print "}" }' "$T/aar/R.txt" "$d/R.txt" > "$out"
done
C=$T/test-classes/com/android/tools; mkdir -p "$C"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$M" "$T/app-res.apk" "$APP" > "$C/test_config.properties"
