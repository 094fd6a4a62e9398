#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml): unpacks the AAR libraries, puts their
# classes on the class path, and runs Debian's aapt over the app's and the libraries' resources.
# Writes the R sources to $2 and the resource package (read by Robolectric) to $1/resources.ap_.
set -euo pipefail
target=$1
gen=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"

res_args=()
packages=()
main_list=$(tr ':' '\n' < "$target/aar-main.txt")

unpack() { # $1 = aar, $2 = classes directory
  local name dir
  name=$(basename "$1" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    fix_resources "$dir/res"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? = 11 ]; }
  done
  return 0
}

# aapt 1 with the API 29 framework rejects some resources as the AARs ship them.
fix_resources() {
  local res=$1
  [ -d "$res" ] || return 0
  # Resource folders for API 30 and above.
  find "$res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="(android:[A-Za-z]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr format="[^"]*" name="(android:[A-Za-z]+)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
    -e 's#<attr name="android:lStar"( ?/>|></attr>)#<attr name="android_lStar" format="float"/>#g'
  # Resource macros (aapt 2 only): each @macro/name becomes its value, and the macros go.
  local macros
  macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' || true)
  if [ -n "$macros" ]; then
    grep -rlE '@macro/|<macro ' "$res" | xargs -r sed -i -E -e "$macros" -e '/<macro name=/d'
  fi
  # Forward @id references in layouts: declare every @+id of the library.
  local ids
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#' || true)
  if [ -n "$ids" ]; then
    mkdir -p "$res/values"
    printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' "$ids" > "$res/values/aapt-ids.xml"
  fi
}

for aar in $main_list; do
  unpack "$aar" "$target/classes"
  dir=$work/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $(tr ':' '\n' < "$target/aar-test.txt"); do
  grep -qxF "$aar" <<< "$main_list" || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"

# Every library R holds the same 2 MB of ids: let each inner class extend the app's instead.
app=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
app_r=$gen/${app//.//}/R.java
kinds=$(sed -nE 's/^    public static final class ([a-z]+) \{/\1/p' "$app_r")
sed -i -E 's/^    public static final class /    public static class /' "$app_r"
find "$gen" -name R.java ! -path "$app_r" | while read -r lib_r; do
  pkg=$(sed -nE 's/^package ([^;]+);/\1/p' "$lib_r")
  {
    echo "package $pkg;"
    echo "public final class R {"
    for k in $kinds; do echo "    public static final class $k extends $app.R.$k {}"; done
    echo "}"
  } > "$lib_r"
done
