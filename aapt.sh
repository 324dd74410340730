#!/usr/bin/env bash
# Run by the pom: links src/main/res and the AARs' resources with Debian's aapt2 into target/app.apk,
# writes the R classes, unzips the AARs' classes into target/classes and points Robolectric at the apk.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar" "$t/flat" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/flat" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

flats=() packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar) d="$t/aar/$name"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$d/res" -o "$t/flat/$name.zip"
        flats+=("$t/flat/$name.zip")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        case "$package" in androidx.cardview|androidx.coordinatorlayout) ;; *) packages+=("$package") ;; esac
    fi
done
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"

# The first commit's R classes of cardview and coordinatorlayout fix their ids; the table keeps them.
awk '/static final class/ { type = $5 }
     type != "styleable" && /static final int [A-Za-z_]+ = [0-9]+;/ {
         name = $5; if (type == "style") gsub("_", ".", name)
         printf "com.lorvonor.prophet_and_kings:%s/%s = 0x%08x\n", type, name, substr($7, 1, length($7) - 1) }' \
    src/main/java/androidx/cardview/R.java src/main/java/androidx/coordinatorlayout/R.java > "$t/stable-ids.txt"

aapt2 link -o "$t/app.apk" --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${flats[@]}" -R "$t/flat/app.zip" \
    --auto-add-overlay --stable-ids "$t/stable-ids.txt" -A src/main/assets \
    --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"

echo "android_resource_apk=$t/app.apk" > "$t/test-classes/com/android/tools/test_config.properties"
