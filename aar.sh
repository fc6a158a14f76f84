#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes (test-scope ones to target/test-classes), and aapt links R and target/app.apk from
# the app's resources and theirs.
set -e
cd "$(dirname "$0")"
res=""
packages=""
for aar in target/aar/*/*.aar; do
    dir=target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$aar" in
        target/aar/test/*) classes=target/test-classes ;;
        *) classes=target/classes ;;
    esac
    mkdir -p "$classes"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    if [ "$classes" = target/classes ] && [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name="x"/>; <item type="id" name="x"/> means the same.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res="$res -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$package"
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J target/generated-sources/r -F target/app.apk
