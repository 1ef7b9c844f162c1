/*
 * Script-callable function named "log" that evaluates its arguments through the context's
 * Interpreter and writes one entry to the LogWriter held as the sink's flushAction. The
 * one-argument form writes at level 3. Otherwise the first argument picks the level, the second is
 * the message, and up to three more become extra strings. The async and buffered flags fixed at
 * construction are passed with every write.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends NamedFunction
{
   public final LogContext sink;
   public final boolean    async;
   public final boolean    buffered;
   
   public LogFunction(
      LogContext sink,
      boolean    async,
      boolean    buffered)
   {
      super("log");
      this.sink       = sink;
      this.async      = async;
      this.buffered   = buffered;
   }
   
   @Override
   public final Value execute(EvalContext ctx, List args)
   {
      Checks.checkArgs("log", 1, args);
      
      /*
       * >> log(message) <<
       */
      if (args.size() == 1)
      {
         final Value x0 = (Value)     args.get(0);
         final String message =
            ((Interpreter)ctx.interpreter).interpret(ctx, x0).asString();
         
         ((LogWriter) sink.flushAction).write(3, message,
            Collections.emptyList(), async, buffered);
         return Value.NONE;
      }
      
      /*
       * >> log(level, message, ...) <<
       */
      final Value x0 = (Value)     args.get(0);
      final Interpreter set =
         ((Interpreter)ctx.interpreter);
      final Interpreter i = 
         ((Interpreter)ctx.interpreter);
      
      final int level = Checks.toInt(
            set.interpret(ctx, x0).asNumber());
      
      // Maps the script's level number to the sink's level
      final int logLevel;
      // Script levels 2, 3, 5 and 6 are remapped. Any other number, such as 1 or 4, falls to 3,
      // the same level the one-argument form uses.
      switch (level)
      {
         case 2: logLevel = 4;
            break;
         case 3: logLevel = 1;
            break;
         case 5: logLevel = 5;
            break;
         case 6: logLevel = 2;
            break;
         default:
            logLevel = 3;
      }
      
      final String message =
         i.interpret(ctx, (Value)args.get(1)).asString();
      
      if (args.size() == 2)
      {
         ((LogWriter) sink.flushAction).write(logLevel, message,
            Collections.emptyList(), async, buffered);
         return Value.NONE;
      }
      else
      {
         // At most three extra arguments are passed on
         final List<String> additional = new ArrayList<>();
         // Only indices 2 to 4 are read, so arguments from index 5 on are never interpreted; with
         // six arguments, three extras are passed.
         for (int par = 2; par < Math.min(args.size(),
            5); ++par)
         {
            final Value xa = (Value)args.get(par);
            additional.add(i.interpret(ctx, xa).asString());
         }
            
         ((LogWriter) sink.flushAction).write(logLevel, message,
            additional, async, buffered);
         return Value.NONE;
      }
   }
}
