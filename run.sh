#!/bin/bash
# Builds the mod and starts it in the stand-in game, in target/run; arguments are JVM options, e.g. -Dquarryplus.guiSmokeTest=true
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q package -Dmaven.test.skip=true org.apache.maven.plugins:maven-dependency-plugin:3.9.0:build-classpath \
    -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt < /dev/null
classpath="$PWD/001_com/target/classes:$(cat 001_com/target/classpath.txt)"
mkdir -p target/run && cd target/run
exec java "$@" -cp "$classpath" net.minecraft.client.main.Main com.brilevio.qp.QuarryPlus
